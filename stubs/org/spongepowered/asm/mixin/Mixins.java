// Stand-in for Mixin: nothing is rewoven. addConfiguration reads a mixin config from the classpath,
// as Forge does for each MixinConfigs entry, and the stand-in host procedures call apply where the
// weaver would have put the hooks.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Mixins {
    private static final Set<Class<?>> MIXINS = new LinkedHashSet<>();

    public static void addConfiguration(String config) {
        try (Reader reader = new InputStreamReader(Mixins.class.getClassLoader().getResourceAsStream(config))) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                MIXINS.add(Class.forName(json.get("package").getAsString() + "." + mixin.getAsString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException(config, e);
        }
    }

    // Calls the handlers of the target's method at "HEAD", "RETURN" (@Inject, TAIL too, with a
    // CallbackInfo last) or "INVOKE" (@Redirect, in place of the call); true when a @Redirect ran.
    public static boolean apply(Class<?> target, String method, String at, Object... args) {
        boolean ran = false;
        for (Class<?> mixin : MIXINS) {
            if (!Arrays.asList(mixin.getAnnotation(Mixin.class).targets()).contains(target.getName())) continue;
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                Redirect redirect = handler.getAnnotation(Redirect.class);
                // At.target is ignored, so every INVOKE redirect on the method runs, unlike Mixin.
                if (redirect != null && redirect.method().equals(method) && redirect.at().value().equals(at)) {
                    call(handler, args);
                    ran = true;
                } else if (inject != null && inject.method().equals(method) && inject.at().value().replace("TAIL", "RETURN").equals(at)) {
                    Object[] withCallback = Arrays.copyOf(args, args.length + 1);
                    withCallback[args.length] = new CallbackInfo();
                    call(handler, withCallback);
                }
            }
        }
        return ran;
    }

    private static void call(Method handler, Object[] args) {
        try {
            handler.setAccessible(true);
            // Only static handlers can run here; real Mixin also weaves instance handlers into the
            // target.
            handler.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
