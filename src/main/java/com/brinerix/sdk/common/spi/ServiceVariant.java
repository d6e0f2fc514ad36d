/*
 * Marks which variant an implementation answers to. Runtime retention lets the annotation be read
 * by reflection at lookup time, and CoreTest expects an unmarked class for both the default and an
 * empty variant.
 */
package com.brinerix.sdk.common.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Service 实现类的 variant，未标注的实现类视为 "default"
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceVariant {
    String variant() default "default";
}
