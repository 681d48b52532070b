/*
 * Measures how long named pages stay open and persists the results. a(name) records a start time
 * in b; b(name) removes it and appends an ab of the name and elapsed milliseconds to c; a() ends
 * whichever page started last. a(Context) appends c's records to the "activities" string in the
 * preferences from x.a and clears c, and static a(prefs) splits that string on ";" into ai
 * objects.
 */
package u.aly;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ad {

  private final static String a = "activities";
  private final ArrayList c = new ArrayList();
  private final Map b = new HashMap();

  public void a(String pageName) {
    if (TextUtils.isEmpty(pageName)) {
      return;
    }

    synchronized (b) {
      // Restarting a page overwrites its start time, so only the latest start is timed.
      b.put(pageName, System.currentTimeMillis());
    }
  }

  public void b(String pageName) {
    if (TextUtils.isEmpty(pageName)) {
      return;
    }

    Long startTime;
    synchronized (b) {
      startTime = (Long) b.remove(pageName);
    }

    // An end with no matching start, including a second end for the same name, records nothing and
    // only calls br.e with a message naming the page.
    if (startTime == null) {
      br.e("MobclickAgent", String.format(
        "please call 'onPageStart(%s)' before onPageEnd", pageName));
    } else {
      long duration = System.currentTimeMillis() - startTime;
      synchronized (c) {
        c.add(new ab(pageName, duration));
      }
    }

  }

  // Ends the page that was started most recently
  public void a() {
    // Starting from 0, any recorded time wins the first comparison; on equal times the first entry
    // in HashMap order is kept.
    long endTime = 0;
    String pageName = null;

    synchronized (b) {
      for (Map.Entry entry : (Set<Map.Entry>) b.entrySet()) {
        if ((Long) entry.getValue() > endTime) {
          endTime = (Long) entry.getValue();
          pageName = (String) entry.getKey();
        }
      }
    }

    if (pageName != null) {
      b(pageName);
    }
  }

  public synchronized void a(Context context) {
    SharedPreferences prefs = x.a(context);
    SharedPreferences.Editor editor = prefs.edit();

    if (c.size() > 0) {
      String previousValue = prefs.getString(a, "");
      // Example: stored ["home",1200] plus one record (detail, 3500) builds
      // ["home",1200];["detail",3500]; and the final ';' is then dropped.
      final StringBuilder results = new StringBuilder();

      if (!TextUtils.isEmpty(previousValue)) {
        results.append(previousValue);
        results.append(";");
      }


      synchronized (c) {
        for (Object v : c) {
          final ab s = (ab) v;
          results.append(String.format("[\"%s\",%d]", s.a, s.b))
                 .append(";");
        }
        c.clear();
      }

      // drop the trailing separator
      results.deleteCharAt(results.length() - 1);
      editor.remove(a);
      editor.putString(a, results.toString());
    }
    editor.commit();
  }

  public static List a(SharedPreferences prefs) {
    List results = null;

    String value = prefs.getString(a, "");

    if (!"".equals(value)) {
      results = new ArrayList();

      try {
        String[] parts = value.split(";");

        for (int i = 0; i < parts.length; i++) {
          String item = parts[i];

          if (!TextUtils.isEmpty(item)) {
            results.add(new ai(item));
          }
        }
      } catch (Exception e) {
        // keep the records parsed before the failure
      }

      // No non-empty segment, or a failure at the first one, yields null rather than an empty
      // list.
      if (results.size() <= 0) {
        results = null;
      }
    }
    return results;
  }
}
