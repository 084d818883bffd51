/*
 * Invalidates the wrapped data source whenever it is called with a list, ignoring the list's
 * contents.
 */
package cn.renneno.music.network.utils

internal class MemPositionalDataSourceObserver(
    private val dataSource: MemPositionalDataSource
) : (MutableList<*>) -> Unit {
    override fun invoke(it: MutableList<*>) {
        dataSource.invalidate()
    }
}
