// Stand-in for Paging's PagingSource factory, SuspendingPagingSourceFactory.
package androidx.paging;

import kotlinx.coroutines.CoroutineDispatcher;

public class SuspendingPagingSourceFactory<K, V> {
  final DataSource.Factory<K, V> factory;

  @SuppressWarnings("unchecked")
  public SuspendingPagingSourceFactory(CoroutineDispatcher fetch, DataSource$Factory$asPagingSourceFactory$1 f) {
    factory = f.factory;
  }
}
