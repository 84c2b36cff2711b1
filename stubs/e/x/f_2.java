// Stand-in for Paging's DataSource.Factory-to-PagingSource wrapper (e.x.f_2).
package e.x;

public class f_2 {
  final e_2.b factory;

  public f_2(g.a.x fetch, e_2.b factory) {
    this.factory = factory;
  }
}
