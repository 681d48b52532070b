/*
 * Reads and writes every eyes-care setting in one SharedPreferences file through static getter and
 * setter pairs, each keyed by a fixed name. Each call opens the file by name with
 * MODE_MULTI_PROCESS. Each setter uses commit, which writes to disk before returning, and its
 * boolean result is not checked. A getter returns its default when the key was never written, so
 * these defaults decide behaviour on a fresh install.
 */
package com.galreria.eyescare;

import android.content.Context;

public class SettingsStore {
   /**
    * Used only by getInstance. The static accessors do not need an instance.
    */
   private static SettingsStore instance;

   private SettingsStore() {
   }

   /**
    * The object it returns has no fields, so nothing depends on which instance is returned.
    */
   public static SettingsStore getInstance() {
      // Double-checked creation: the lock is taken only while instance is still null.
      if (instance == null) {
         synchronized (SettingsStore.class) {
            if (instance == null) {
               instance = new SettingsStore();
            }
         }
      }

      return instance;
   }

   public static boolean isColorFilterOn(Context context) {
      // MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed
      // it.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("color_filter_status", true);
   }

   public static void setColorFilterOn(Context context, boolean enabled) {
      // commit blocks the calling thread until the write finishes.
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("color_filter_status", enabled).commit();
   }

   public static int getColorFilterColor(Context context) {
      // Returns 1 when no color was saved.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("color_filter_color", 1);
   }

   public static void setColorFilterColor(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("color_filter_color", value).commit();
   }

   public static int getColorFilterOpacity(Context context) {
      // Returns 50 when no opacity was saved.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("color_filter_opacity", 50);
   }

   public static void setColorFilterOpacity(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("color_filter_opacity", value).commit();
   }

   /**
    * A fixed cap returned as a constant, not read from preferences.
    */
   public static int getMaxOpacity() {
      return 80;
   }

   public static boolean isReminderOn(Context context) {
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("reminder_status", true);
   }

   public static void setReminderOn(Context context, boolean enabled) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("reminder_status", enabled).commit();
   }

   public static int getReminderInterval(Context context) {
      // Defaults to 50, one of the reminder picker's marks.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("reminder_interval", 50);
   }

   public static void setReminderInterval(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("reminder_interval", value).commit();
   }

   public static int getRestInterval(Context context) {
      // Defaults to 2, one of the rest picker's marks.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("rest_interval", 2);
   }

   public static void setRestInterval(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("rest_interval", value).commit();
   }

   public static boolean isCustomTime(Context context) {
      // Off by default, in which case getScheduleState treats the whole day as active.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("customTime", false);
   }

   public static void setCustomTime(Context context, boolean enabled) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("customTime", enabled).commit();
   }

   public static int getCustomStartTime(Context context) {
      // Times are minutes since midnight. The defaults, 0 for start and 1440 for end, span the
      // whole day.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("customStartTime", 0);
   }

   public static void setCustomStartTime(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("customStartTime", value).commit();
   }

   public static int getCustomEndTime(Context context) {
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getInt("customEndTime", 1440);
   }

   public static void setCustomEndTime(Context context, int value) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putInt("customEndTime", value).commit();
   }

   public static void setAppTitleShown(Context context, boolean isShown) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("app_title", isShown).commit();
   }

   /**
    * Title shown, auto start and play sound all default to true.
    */
   public static boolean isAppTitleShown(Context context) {
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("app_title", true);
   }

   public static void setAutoStart(Context context, boolean isAutoStart) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("auto_start", isAutoStart).commit();
   }

   public static boolean isAutoStart(Context context) {
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("auto_start", true);
   }

   public static void setPlaySound(Context context, boolean playSound) {
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("play_sound", playSound).commit();
   }

   public static boolean isPlaySound(Context context) {
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("play_sound", true);
   }

   public static boolean isGuideShown(Context context) {
      // Returns true until markGuideShown writes false, so a fresh install reads true.
      return context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).getBoolean("guide_flag", true);
   }

   public static void markGuideShown(Context context) {
      // Stores false. No method in this class writes the flag back to true.
      context.getSharedPreferences("eyescare_datas", Context.MODE_MULTI_PROCESS).edit().putBoolean("guide_flag", false).commit();
   }
}
