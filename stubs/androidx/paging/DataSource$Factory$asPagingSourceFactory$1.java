// Stand-in for Paging's DataSource.Factory-to-PagingSource wrapper: the lambda DataSource.Factory.asPagingSourceFactory makes.
package androidx.paging;

import kotlinx.coroutines.CoroutineDispatcher;

public class DataSource$Factory$asPagingSourceFactory$1 {
  final DataSource.Factory factory;

  public DataSource$Factory$asPagingSourceFactory$1(CoroutineDispatcher fetch, DataSource.Factory factory) {
    this.factory = factory;
  }
}
