package com.brinerix.sdk.common.spi;

/*
 * Service 接口标记，实现类在 META-INF/services 中注册
 */
public interface IService {
}
