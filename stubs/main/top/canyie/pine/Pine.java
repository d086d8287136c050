package top.canyie.pine;

import java.lang.reflect.Member;
import java.util.LinkedHashMap;
import java.util.Map;

import top.canyie.pine.callback.MethodHook;

/**
 * Stand-in for the Pine ART method-hook engine (not served; hooking ART methods is not possible on
 * the JVM): hook only keeps what was hooked, so no call is intercepted.
 */
public class Pine {
    public static final Map<Member, MethodHook> hooks = new LinkedHashMap<>();

    public static void hook(Member method, MethodHook callback) {
        hooks.put(method, callback);
    }

    /** One intercepted call: the method and its arguments. */
    public static class CallFrame {
        public final Member method;
        public Object[] args;

        public CallFrame(Member method, Object[] args) {
            this.method = method;
            this.args = args;
        }
    }
}
