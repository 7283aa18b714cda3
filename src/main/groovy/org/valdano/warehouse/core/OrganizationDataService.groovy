/*
 * The data service for Organization, implemented by OrganizationDataServiceImplementation.
 */
package org.valdano.warehouse.core

interface OrganizationDataService {

    void delete(String id)

    Organization save(Organization organization)

    Organization get(String id)
}
