package app.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

/** Each value leads to a further flow, collected in turn: one step of a loading chain. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.transform(next: suspend (T) -> Flow<R>): Flow<R> = flatMapConcat { next(it) }

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.flatMapFlow(next: suspend (T) -> Flow<R>): Flow<R> = flatMapConcat { next(it) }
