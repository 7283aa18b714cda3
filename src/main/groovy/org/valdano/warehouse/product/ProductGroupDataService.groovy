/*
 * The data service for ProductGroup, implemented by ProductGroupDataServiceImplementation.
 */
package org.valdano.warehouse.product

interface ProductGroupDataService {

    void delete(String id)

    ProductGroup save(ProductGroup productGroup)

    ProductGroup get(String id)
}
