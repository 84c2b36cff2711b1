// Stand-in for WorkManager's ExistingWorkPolicy: what beginUniqueWork does when unfinished work of that name exists.
package androidx.work;

public enum ExistingWorkPolicy {
  REPLACE,
  KEEP,
  APPEND
}
