/*
 * Keeps a process-wide stack of Activity references so code anywhere can get the top activity,
 * finish one or several, or finish all and end the process. The stack sits in a static field that
 * getInstance creates on first use, so the instance methods need getInstance to have run first;
 * the static findActivity instead returns null when it has not. Insertion order defines the top:
 * the element added last is treated as the current activity.
 */
package com.telveno.android.presenter.activity.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.telveno.android.util.Logger;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
	// 堆栈的引用变量
	private static Stack<Activity> activityStack;
	private static AppManager instance;
	private static String TAG = "AppManager";

	private AppManager() {
	}

	// 单例模式中获取唯一的AppManager实例
	public static AppManager getInstance() {
		// Both the singleton and the static stack are created lazily here, and every instance
		// method depends on this having run.
		if (instance == null) {
			instance = new AppManager();
		}
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
		Logger.logDebug(TAG, "Activity栈：" + activityStack.size());
	}

	/**
	 * 从堆栈中移除已销毁的Activity
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		// Stack.lastElement throws NoSuchElementException when the stack is empty.
		return activityStack.lastElement();
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishCurrentActivity() {
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
		Logger.logDebug(TAG, "Activity栈：" + activityStack.size());
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		// An activity that is already finishing is only dropped from the stack, not finished a
		// second time, and a null argument is ignored.
		if (activity != null && !activity.isFinishing()) {
			activityStack.remove(activity);
			activity.finish();
		} else if (activity != null) {
			activityStack.remove(activity);
		}
		Logger.logDebug(TAG, "Activity栈：" + activityStack.size());
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivityOfClass(Class<?> cls) {
		// Only the first match, the oldest one, is finished. The break also stops the loop right
		// after finishActivity has changed the stack, which would otherwise make the fail-fast
		// iterator throw ConcurrentModificationException.
		for (Activity activity : activityStack) { // 遍历堆栈
			if (activity.getClass().equals(cls)) { // 找到
				finishActivity(activity);
				break;
			}
		}
		Logger.logDebug(TAG, "Activity栈：" + activityStack.size());
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		// The size is read once and nothing is removed inside the loop. The clear below then
		// empties the stack in a single step.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
		Logger.logDebug(TAG, "Activity栈：" + activityStack.size());
	}


	/**
	 * 返回指定类名Activity的实例
	 */
	public static Activity findActivity(Class<?> cls) {
		if (activityStack != null) {
			Iterator<Activity> iterator = activityStack.iterator();
			Activity activity;
			// Returns the oldest entry whose class is exactly cls, so subclasses do not match.
			do {
				if (!iterator.hasNext()) {
					return null;
				}
				activity = iterator.next();
			} while (!activity.getClass().equals(cls));
			return activity;
		}
		return null;
	}

	/**
	 * 退出程序
	 */
	public void exitApp(Context context) {
		try {
			finishAllActivities();
			// Ending our own pid stops the process, so System.exit only runs if killProcess
			// returns. Any exception from the finishing steps is swallowed.
			Process.killProcess(Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 返回指定类名的Activity所在位置
	 */
	private int indexOfActivity(Class<?> cls) {
		int result = -1;
		for (int i = 0; i < activityStack.size(); i++) {
			if (activityStack.get(i).getClass().equals(cls)) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * 结束指定Activity index后的Activity
	 */
	public void finishActivitiesAbove(Class<?> cls) {
		int index = indexOfActivity(cls);
		if (index != -1) {
			// Works from the top down to index + 1. For [A, B, C, D] with cls matching B (index
			// 1), it finishes D and then C, and each removal leaves the lower indices unchanged.
			for (int i = activityStack.size() - 1; i > index; i--) {
				finishActivity(activityStack.get(i));
			}
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity();
	}

	public Activity getTopActivity() {
		// Gives the same element as currentActivity, but an empty stack throws
		// ArrayIndexOutOfBoundsException here instead.
		return activityStack.get(activityStack.size() - 1);
	}
	
}
