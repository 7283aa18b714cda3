/*
 * The data service for LocationRole, extended by LocationRoleDataServiceImplementation.
 */
package org.valdano.warehouse.core

abstract class LocationRoleDataService {

    abstract LocationRole get(String id)

    abstract void delete(String id)
}
