package app.sdk.core.config

import android.app.Application

/** The application the SDK core runs in. */
class CoreHolder(val application: Application)
