// Stand-in for Mixin's Mixin: the classes a mixin targets, read by the Mixins stand-in.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    String[] targets();
}
