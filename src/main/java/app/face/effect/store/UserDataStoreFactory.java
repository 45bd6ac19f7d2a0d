/*
 * Supplies the zero-argument initializer that instanceLazy calls once to build the shared
 * UserDataStore.
 */
package app.face.effect.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDataStoreFactory extends Lambda<UserDataStore> implements Function0<UserDataStore> {

    public static final UserDataStoreFactory INSTANCE = new UserDataStoreFactory();

    public UserDataStoreFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final UserDataStore invoke() {
        return new UserDataStore(null);
    }
}
