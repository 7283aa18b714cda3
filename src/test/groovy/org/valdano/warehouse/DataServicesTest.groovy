/*
 * Exercises the GORM data services for the three entities against one H2 datastore, booted once
 * before every test and closed after them all. The datastore and the organization service are
 * static, so all tests share the same database. Each test saves its own rows under generated ids,
 * so no test depends on another's data. One test also checks which datastore and transaction
 * manager a service uses, both with and without its own datastore.
 */
package org.valdano.warehouse

import org.grails.datastore.mapping.validation.ValidationException
import org.grails.orm.hibernate.HibernateDatastore
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.valdano.warehouse.core.LocationRole
import org.valdano.warehouse.core.LocationRoleDataServiceImplementation
import org.valdano.warehouse.core.Organization
import org.valdano.warehouse.core.OrganizationDataService
import org.valdano.warehouse.core.OrganizationDataServiceImplementation
import org.valdano.warehouse.product.ProductGroup
import org.valdano.warehouse.product.ProductGroupDataService

import static org.junit.jupiter.api.Assertions.assertThrows

class DataServicesTest {

    static HibernateDatastore datastore
    static OrganizationDataService organizations

    @BeforeAll
    static void boot() {
        // The extra connection named other is there for usesItsOwnDatastoreOrElseTheSingleOne.
        // DB_CLOSE_DELAY=-1 keeps the default in-memory database alive between connections.
        datastore = new HibernateDatastore(['dataSource.url': 'jdbc:h2:mem:test;DB_CLOSE_DELAY=-1',
                'dataSource.dbCreate': 'create-drop', 'dataSources.other.url': 'jdbc:h2:mem:other'],
                Organization, LocationRole, ProductGroup)
        organizations = datastore.getService(OrganizationDataService)
    }

    @AfterAll
    static void close() {
        datastore.close()
    }

    @Test
    void savesAndGetsAnOrganization() {
        String id = organizations.save(new Organization(name: 'Acme')).id
        assert organizations.get(id).name == 'Acme'
    }

    @Test
    void saveWithoutANameThrowsAndStoresNothing() {
        // The count is read in its own transaction before and after, so the comparison measures
        // only what the failed save left behind.
        long before = Organization.withTransaction { Organization.count() }
        assertThrows(ValidationException) { organizations.save(new Organization()) }
        assert Organization.withTransaction { Organization.count() } == before
    }

    @Test
    void deletesAnOrganizationAndIgnoresAnUnknownId() {
        String id = organizations.save(new Organization(name: 'Gone')).id
        organizations.delete(id)
        assert organizations.get(id) == null
        // Deleting the same id again must not throw, and reaching the end of the test is the
        // check.
        organizations.delete(id)
    }

    @Test
    void usesItsOwnDatastoreOrElseTheSingleOne() {
        def other = datastore.getDatastoreForConnection('other')
        assert organizations.transactionManager.is(datastore.transactionManager)
        assert organizations.getTargetDatastore('other').is(other)
        // A service made with new has no datastore set, and the test expects it to fall back to
        // the datastore booted above, both for transactions and for named connections.
        def service = new OrganizationDataServiceImplementation()
        assert service.transactionManager.is(datastore.transactionManager)
        assert service.targetDatastore.is(datastore)
        assert service.getTargetDatastore('other').is(other)
        // Once a datastore is set, the transaction manager and target are expected to follow it.
        service.datastore = other
        assert service.transactionManager.is(other.transactionManager)
        assert service.targetDatastore.is(other)
    }

    @Test
    void savesGetsAndDeletesAProductGroup() {
        def groups = datastore.getService(ProductGroupDataService)
        // The failed save is checked first, so the later get and delete work only on the valid
        // group.
        assertThrows(ValidationException) { groups.save(new ProductGroup()) }
        String id = groups.save(new ProductGroup(name: 'Tools')).id
        assert groups.get(id).name == 'Tools'
        groups.delete(id)
        assert groups.get(id) == null
    }

    @Test
    void getsAndDeletesALocationRole() {
        def roles = datastore.getService(LocationRoleDataServiceImplementation)
        String id = LocationRole.withTransaction { new LocationRole(name: 'Dock').save(flush: true).id }
        assert roles.get(id).name == 'Dock'
        roles.delete(id)
        assert roles.get(id) == null
        // A second delete of the removed role must not throw.
        roles.delete(id)
    }
}
