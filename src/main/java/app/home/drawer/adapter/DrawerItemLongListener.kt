/*
 * Empty listener type taken by DrawerAdapter's setOnItemLongClickListener.
 */
package app.home.drawer.adapter

interface DrawerItemLongListener {

}
