/*
 * Looks up implementations of service interfaces and holds the application context once it is set.
 * On the first request for an interface, or when a reload is forced, ServiceScanner loads the
 * implementation set. That set is stored in the shared ServiceRegistry map under the interface's
 * class name. Each lookup then picks the implementation whose ServiceVariant annotation matches
 * the requested variant. The string-based lookup resolves a class name and then takes the same
 * path.
 */
package com.brinerix.sdk.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.spi.IService;
import com.brinerix.sdk.common.spi.ServiceVariant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * Service 对象管理器
 */
public class ModuleManager {
    public static final ModuleManager instance = new ModuleManager();

    public static ModuleManager getInstance() {
        return instance;
    }

    public Context appContext;

    /**
     * Keeps only the first non-null context and stores its application context, so later calls
     * with other contexts are ignored.
     */
    public void setAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getAppContext() {
        return this.appContext;
    }

    /*
     * 获取默认实现对象
     */
    public <T extends IService> T getService(Class<T> cls) {
        return getService(cls, false, "default");
    }

    /*
     * 获取默认实现对象，已装载过的实现直接复用，forceReload 为 true 时重新装载
     */
    public <T extends IService> T getService(Class<T> cls, final boolean forceReload) {
        return getService(cls, forceReload, "default");
    }

    /*
     * 获取指定 Variant 的实现对象，forceReload表示是否强制重新装载，否则仅在尚未装载时装载
     */
    @SuppressWarnings("unchecked")
    public <T extends IService> T getService(Class<T> cls, final boolean forceReload, final String variant) {
        // A null or empty variant falls back to "default", which is also the variant of
        // implementations that have no ServiceVariant annotation.
        String variantToUse = TextUtils.isEmpty(variant) ? "default" : variant;

        ServiceRegistry registry = ServiceRegistry.instance;
        if (forceReload) {
            synchronized (ServiceRegistry.lock) {
                // A forced reload replaces the stored set under the lock. If loading returns null,
                // any earlier set stays in the map and is still used below.
                LinkedHashSet loaded = ServiceScanner.load(cls);
                if (loaded == null) {
                    BeesLog.e("Service: " + cls.getName() + "装载失败！");
                } else {
                    registry.services.put(cls.getName(), loaded);
                }
            }
        } else if (!registry.services.containsKey(cls.getName())) {
            // 双重检查，避免重复装载
            synchronized (ServiceRegistry.lock) {
                // Checked again under the lock because another thread may have stored the set
                // between the outer check and taking the lock. A null load stores nothing, so the
                // next call tries to load again.
                if (!registry.services.containsKey(cls.getName())) {
                    LinkedHashSet loaded = ServiceScanner.load(cls);
                    if (loaded == null) {
                        BeesLog.e("Service: " + cls.getName() + "装载失败！");
                    } else {
                        registry.services.put(cls.getName(), loaded);
                    }
                }
            }
        }
        Set<T> implSet = (Set<T>) registry.services.get(cls.getName());
        // The set is copied into a list before scanning. A missing entry gives an empty list, so
        // the method returns null.
        List<T> implLst = (implSet != null) ? new ArrayList<>(implSet) : new ArrayList<>();

        T impl = null;
        // The first implementation in the set's order whose variant equals the requested one wins.
        // For example, with no annotations present only a request for "default" matches, and it
        // returns the first loaded implementation.
        for (T it : implLst) {
            Class<?> itCls = it.getClass();
            ServiceVariant itAnn = itCls.getAnnotation(ServiceVariant.class);
            String itVariant = itAnn != null ? itAnn.variant() : "default";
            if (variantToUse.equals(itVariant)) {
                impl = it;
                break;
            }
        }

        if (impl == null) {
            BeesLog.i("Service " + cls.getName() + " 的 variant " + variantToUse + " 没找到！");
        }

        if (impl != null) {
            BeesLog.i("Get internal service: " + cls.getName() + " -> " + impl.getClass().getName() + "@" + impl.hashCode());
            return impl;
        } else {
            BeesLog.i("Get internal service: " + cls.getName() + " -> null");
        }

        return null;
    }

    /*
     * 按类名获取指定 variant 的实现对象，forceReload表示是否强制重新装载
     */
    public IService getService(final String className, final boolean forceReload, final String variant) {
        String variantToUse = TextUtils.isEmpty(variant) ? "default" : variant;

        // Any failure while resolving the name, such as a class that cannot be found, is logged
        // and gives null. The unchecked cast does not verify here that the class implements
        // IService.
        try {
            @SuppressWarnings("unchecked")
            Class<IService> serviceCls = (Class<IService>) Class.forName(className);
            return getService(serviceCls, forceReload, variantToUse);
        } catch (Throwable e) {
            BeesLog.i("API 定义类：" + className + " 找不到，error: " + e.getMessage());
            BeesLog.e(e);
        }

        return null;
    }
}
