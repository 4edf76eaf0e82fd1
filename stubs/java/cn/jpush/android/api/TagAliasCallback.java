// Stand-in for the JPush SDK (not served): told how setting an alias ended.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
