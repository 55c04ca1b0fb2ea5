/*
 * Repository holding the coroutine scope used by the pairing commands.
 */
package app.data.repository.async

import app.base.BaseRepositoryCoroutine
import kotlinx.coroutines.CoroutineScope

class PairRepository(override val scope: CoroutineScope) : BaseRepositoryCoroutine()
