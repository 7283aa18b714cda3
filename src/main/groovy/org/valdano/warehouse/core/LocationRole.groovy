/*
 * A GORM entity stored under a generated string id, with the one name that a save requires.
 */
package org.valdano.warehouse.core

import grails.gorm.annotation.Entity

@Entity
class LocationRole {
    String id
    String name

    static mapping = {
        id generator: 'uuid'
    }
}
