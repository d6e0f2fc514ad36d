/*
 * Creates every META-INF/services implementation of an interface through ServiceLoader, using the
 * interface's own class loader, and returns them in discovery order.
 */
package com.brinerix.sdk.common.module;

import com.brinerix.sdk.common.log.BeesLog;

import java.util.LinkedHashSet;
import java.util.ServiceLoader;

/*
 * 按 META-INF/services 装载接口的全部实现，装载失败时返回 null
 */
public class ServiceScanner {

    public static <T> LinkedHashSet<T> load(Class<T> cls) {
        try {
            LinkedHashSet<T> loaded = new LinkedHashSet<>();
            for (T impl : ServiceLoader.load(cls, cls.getClassLoader())) {
                loaded.add(impl);
            }
            return loaded;
        } catch (Throwable e) {
            BeesLog.e(e);
            return null;
        }
    }
}
