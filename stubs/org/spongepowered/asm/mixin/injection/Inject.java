// Stand-in for Mixin's Inject: a handler called at a point of the target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
    String method();

    At at();

    boolean remap() default true;
}
