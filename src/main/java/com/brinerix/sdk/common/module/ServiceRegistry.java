/*
 * Holds the process-wide map from a service interface's class name to its loaded implementation
 * objects, which LinkedHashSet keeps in load order.
 */
package com.brinerix.sdk.common.module;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 已装载的 Service 实现：接口类名 -> 实现对象集合
 */
public class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public static final Object lock = new Object();

    public final Map<String, LinkedHashSet> services = new ConcurrentHashMap<>();
}
