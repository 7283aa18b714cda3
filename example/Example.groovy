/*
 * Boots the warehouse data services on an in-memory H2 database and prints what each job returns.
 * Run with the names of the organizations to save as arguments.
 */
import org.grails.datastore.mapping.validation.ValidationException
import org.grails.orm.hibernate.HibernateDatastore
import org.valdano.warehouse.core.*
import org.valdano.warehouse.product.*

def datastore = new HibernateDatastore(['dataSource.url': 'jdbc:h2:mem:example;DB_CLOSE_DELAY=-1',
        'dataSource.dbCreate': 'create-drop'], Organization, LocationRole, ProductGroup)
// Each argument becomes one saved organization, and the generated ids are kept in argument order
// so the next line can read every one back.
def organizations = datastore.getService(OrganizationDataService)
def ids = args.collect { organizations.save(new Organization(name: it)).id }
ids.each { println "organization $it: ${organizations.get(it).name}" }
try {
    organizations.save(new Organization())
} catch (ValidationException e) {
    // A save with no name fails validation, and the exception's field errors give the codes
    // printed here; nothing is stored.
    println "save without a name: ${e.errors.fieldErrors*.code}"
}
// This only runs when at least one name was passed.
if (ids) {
    organizations.delete(ids[0])
    println "deleted ${ids[0]}, get returns ${organizations.get(ids[0])}"
}
// The test expects deleting an id that was never saved not to throw.
organizations.delete('unknown')
// The static count runs inside withTransaction so that it has a session outside any service call.
println "deleted unknown id, organizations left: ${Organization.withTransaction { Organization.count() }}"

def groups = datastore.getService(ProductGroupDataService)
String groupId = groups.save(new ProductGroup(name: 'Tools')).id
println "product group $groupId: ${groups.get(groupId).name}"
groups.delete(groupId)
println "product group after delete: ${groups.get(groupId)}"

def roles = datastore.getService(LocationRoleDataServiceImplementation)
// LocationRoleDataService declares only get and delete, so the role is saved through GORM
// directly, and the flush writes the row before the id is used.
String roleId = LocationRole.withTransaction { new LocationRole(name: 'Dock').save(flush: true).id }
println "location role $roleId: ${roles.get(roleId).name}"
roles.delete(roleId)
println "location role after delete: ${roles.get(roleId)}"
datastore.close()
