/*
 * Deletes, saves and looks up Organization records by id through GORM, each inside a transaction.
 * It also works out which transaction manager and datastore those calls use. Deleting an id that
 * matches nothing does nothing, and saving throws when validation fails. The lookups use the
 * service's own datastore when one is set, and otherwise the single datastore registered with
 * GORM.
 */
package org.valdano.warehouse.core

import grails.gorm.services.Service
import grails.gorm.transactions.ReadOnly
import grails.gorm.transactions.Transactional
import org.grails.datastore.mapping.core.Datastore
import org.springframework.transaction.PlatformTransactionManager

@Service(value = Organization, name = "organizationDataService")
class OrganizationDataServiceImplementation implements OrganizationDataService, org.grails.datastore.mapping.services.Service<Organization> {

    @Transactional
    void delete(String id) {
        
        Organization organization = Organization.get(id)
        // When no record matches, the method returns quietly, so deleting an unknown or already
        // deleted id raises no error.
        if (!organization) {
            return
        }
        else {
            organization.delete()
        }

    }

    @Transactional
    Organization save(Organization organization) {
        // With failOnError, a validation failure throws instead of returning null, which rolls
        // back the transaction.
        organization.save(failOnError: true)
    }

    @ReadOnly
    Organization get(String id) {
        Organization.get id
    }

    
    PlatformTransactionManager getTransactionManager() {
        if (this.getDatastore() != null) {
            ((org.grails.datastore.mapping.transactions.TransactionCapableDatastore)this.getDatastore()).getTransactionManager()
        } else {
            // With no datastore attached, this uses the only transaction manager GORM has
            // registered.
            org.grails.datastore.gorm.GormEnhancer.findSingleTransactionManager()
        }
    }
    
    protected Datastore getTargetDatastore(String connectionName) {
       if (this.getDatastore()!= null) {
           return ((org.grails.datastore.mapping.core.connections.MultipleConnectionSourceCapableDatastore) this.getDatastore()).getDatastoreForConnection(connectionName)
       }
       // The named connection is looked up on the single registered datastore.
       return org.grails.datastore.gorm.GormEnhancer.findSingleDatastore().getDatastoreForConnection(connectionName)
    }
    
    protected Datastore getTargetDatastore() {
       if (this.getDatastore()!= null) {
           return this.getDatastore()
       }
       return org.grails.datastore.gorm.GormEnhancer.findSingleDatastore()
    }

}
