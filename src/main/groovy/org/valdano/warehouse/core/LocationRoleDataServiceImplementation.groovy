/*
 * Implements a GORM data service for LocationRole, registered as locationRoleDataService, which
 * looks up a role by id in a read-only transaction and deletes one by id in a write transaction.
 */
package org.valdano.warehouse.core

import grails.gorm.services.Service
import grails.gorm.transactions.ReadOnly
import grails.gorm.transactions.Transactional

@Service(name = "locationRoleDataService", value = LocationRole)
class LocationRoleDataServiceImplementation extends LocationRoleDataService {

    @Override
    @ReadOnly
    LocationRole get(String id) {
        // GORM get returns null when no row has this id.
        return LocationRole.get(id)
    }

    @Override
    @Transactional
    void delete(String id) {
        LocationRole obj = LocationRole.get(id)
        // Deleting an unknown id does nothing
        if (obj != null) {
            obj.delete()
        }
    }
}
