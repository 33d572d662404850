/*
 * Application class that keeps static handles to itself and its context, builds the Dagger
 * AppComponent in onCreate, and tracks activities so screens can be closed in groups. BaseActivity
 * adds each instance to mActivityList and removes it on destroy, and the exit methods walk that
 * list calling finish. A second list and a static map keyed by name hold separate groups that are
 * managed only through explicit calls. Static fields carry liveness-detection options with their
 * defaults.
 */
package com.exam.beginneroa;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.Utils;
import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.activity.SettingActivity;
import com.exam.beginneroa.di.component.AppComponent;
import com.exam.beginneroa.di.component.DaggerAppComponent;
import com.exam.beginneroa.di.module.ApiModule;
import com.exam.beginneroa.di.module.AppModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseApplication extends MultiDexApplication {

    public static BaseApplication instance;
    public static Context context;

    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static int qualityLevel = 0; // 质量等级
    public static boolean isLivenessRandom = true; // 是否开启随机活体
    public static boolean isOpenSound = true; // 是否开启声音
    public static boolean isActionLive = true; // 是否开启动作活体

    /**
     * Returns the instance recorded in onCreate.
     */
    public static BaseApplication getInstance() {
        if (null == instance) {
            instance = new BaseApplication();
        }
        return instance;
    }

    AppComponent appComponent = null;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as early as possible, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        Utils.init(this);
        // The component is stored in a package-private field and built once per process.
        appComponent = DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this)).build();

    }

    public void initUmeng() {

        Utils.init(this);
    }

    public List<Activity> mActivityList = new LinkedList<>();
    public List<Activity> mChoiceActList = new LinkedList<>();

    //将新增的Activity添加到Activity容器
    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }
    //将Activity添加到选择容器

    public void addChoiceAct(Activity activity) {
        mChoiceActList.add(activity);
    }
    //关闭除SettingActivity外所有界面

    public void exitOther() {

        // finish only schedules destruction, and the list entry goes away later in onDestroy, so
        // this loop does not change the list while walking it.
        for (Activity activity : mActivityList) {

            if (activity != null) {

                // Compares exact classes, so subclasses of SettingActivity are finished as well.
                if (!activity.getClass().equals(SettingActivity.class))
                    activity.finish();
            }
        }
    }
    //关闭LoginActivity界面

    public void exitOneKeyLogin() {

        for (Activity activity : mActivityList) {

            if (activity != null) {

                if (activity.getClass().equals(LoginActivity.class))
                    activity.finish();
            }
        }
    }
    //关闭所有界面

    public void exitAllActivity() {

        for (Activity activity : mActivityList) {

            if (activity != null)
                activity.finish();
        }
    }
    //关闭选择容器中的所有界面

    public void exitChoiceAllAct() {

        for (Activity activity : mChoiceActList) {

            if (activity != null)
                activity.finish();
        }
    }


    public void clearActList() {

        mActivityList.clear();
    }
    //容器存储销毁所需Activity的集合

    private static Map<String, Activity> destroyMap = new HashMap<>();
    //添加销毁Activity

    public static void addDestroyActivity(Activity activity, String activityName) {
        // Registering a second activity under the same name replaces the first one.
        destroyMap.put(activityName, activity);
    }
    //销毁所有Activity

    public static void destroyAllActivity() {
        Set<String> keySet = destroyMap.keySet();
        // Finishes the activities but keeps the entries; only removeDestroyActivity or
        // clearDestroyActivity empty the map.
        for (String key : keySet) {
            destroyMap.get(key).finish();
        }
    }
    //销毁指定Activity

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);
    }
    //清空容器

    public static void clearDestroyActivity() {
        if (destroyMap.size() > 0) {
            destroyMap.clear();
        }
    }

    //完全退出应用程序
    public void exit() {
        try {
            for (Activity activity : mActivityList) {

                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the process is killed even if one of the finish calls throws.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

}
