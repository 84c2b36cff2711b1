// Stand-in for Paging's PagingSource factory, SuspendingPagingSourceFactory.
package androidx.paging;

import kotlinx.coroutines.CoroutineDispatcher;

public class SuspendingPagingSourceFactory<K, V> {
  final DataSource.Factory<K, V> factory;

  /**
   * The fetch dispatcher is ignored, unlike the real factory.
   */
  public SuspendingPagingSourceFactory(CoroutineDispatcher fetch, DataSource.Factory<K, V> factory) {
    this.factory = factory;
  }
}
