/*
 * Base module whose registerComponents hook is final and empty, so no subclass can register Glide
 * components through it.
 */
package app.core;

import android.content.Context;

public abstract class GlideModuleBase extends ModuleBase implements RegistryModule {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.b glide) {
    }
}
