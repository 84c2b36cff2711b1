// Stand-in for android-job's JobCreator (c.c.a.a.e_2).
package c.c.a.a;

public interface e_2 {
  /** The job for tag, or null. */
  b a(String tag);
}
