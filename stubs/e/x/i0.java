// Stand-in for Paging's PagingSource factory (e.x.i0).
package e.x;

public class i0<K, V> {
  final e_2.b<K, V> factory;

  @SuppressWarnings("unchecked")
  public i0(g.a.x fetch, f_2 f) {
    factory = f.factory;
  }
}
