/*
 * Looks up, saves and deletes ProductGroup records by string id, with each method in its own
 * transaction (read-only for get) and registered as the productGroupDataService bean.
 */
package org.valdano.warehouse.product

import grails.gorm.services.Service
import grails.gorm.transactions.ReadOnly
import grails.gorm.transactions.Transactional
import org.grails.datastore.gorm.services.Implemented
import org.grails.datastore.gorm.services.implementers.DeleteImplementer
import org.grails.datastore.gorm.services.implementers.FindOneImplementer
import org.grails.datastore.gorm.services.implementers.SaveImplementer

@Service(name="productGroupDataService", value= ProductGroup)
class ProductGroupDataServiceImplementation implements ProductGroupDataService {

    @Transactional
    @Implemented(by = DeleteImplementer)
    void delete(String id) {
        ProductGroup obj = ProductGroup.get(id)
        // An unknown id is silently ignored instead of raising an error.
        if(obj!=null) {
            obj.delete()
        }
    }

    @Transactional
    @Implemented(by = SaveImplementer)
    ProductGroup save(ProductGroup productGroup) {
        // failOnError makes a validation failure throw instead of returning null.
        productGroup.save(failOnError: true)
    }

    @ReadOnly
    @Implemented(by = FindOneImplementer)
    ProductGroup get(String id) {
        // Returns null when no record matches.
        ProductGroup.get(id)
    }
}
