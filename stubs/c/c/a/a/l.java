// Stand-in for android-job's JobRequest (c.c.a.a.l) and its builder.
package c.c.a.a;

public final class l {
  /** Minimum interval and minimum flex, in ms. */
  public static final long a_4 = 900000L, b = 300000L;
  final b spec;

  l(b spec) {
    this.spec = spec;
  }

  public String getTag() {
    return spec.tag;
  }

  public long getIntervalMs() {
    return spec.g;
  }

  public c_2 requiredNetworkType() {
    return spec.o;
  }

  /** Schedules through JobManager, replacing the request with the same tag. */
  public void g() {
    JobManager.instance().requests.put(spec.tag, this);
  }

  /** Builder: g interval ms, h flex ms, o network, i and q flags. */
  public static final class b {
    final String tag;
    public long g, h;
    public c_2 o = c_2.ANY;
    public boolean i, q;

    public b(String tag) {
      this.tag = tag;
    }

    public l a() {
      return new l(this);
    }
  }

  public enum c_2 {
    ANY, CONNECTED, UNMETERED, NOT_ROAMING, METERED
  }
}
