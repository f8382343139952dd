package sdoj.oisp;

/**
 * 反射调用隐藏api
 */
public class ReflectiveInvoker {

    /**
     * Calls className.methodName(args) on a new instance built with the given constructor, or
     * statically when isStatic is set. Any failure (missing class or method, or an exception in
     * the call) returns defaultValue.
     */
    public static Object invokeMethod(String className, Class[] constructorTypes, Object[] constructorArgs,
            String methodName, boolean isStatic, Object defaultValue, Class[] argTypes, Object... args) {
        try {
            Class cls = Class.forName(className);
            Object target = isStatic ? null : cls.getConstructor(constructorTypes).newInstance(constructorArgs);
            return cls.getMethod(methodName, argTypes).invoke(target, args);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
