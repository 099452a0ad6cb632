/*
 * Builds a JoinUsDialogViewModel for Koin from the calling scope. It passes Prefs, an Android
 * Context, both API clients and the Segment, Embrace and Firebase loggers in constructor order.
 */
package com.selvefen.mobile.di

import android.content.Context

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialogViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinUsDialogViewModelFactory : Function2<Scope, ParametersHolder, JoinUsDialogViewModel> {
    /**
     * The Context comes from the scope, so the view model holds whichever Context is registered
     * there. Parameters passed at injection time are ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): JoinUsDialogViewModel = JoinUsDialogViewModel(
        scope.get<Prefs>(),
        scope.get<Context>(),
        scope.get<UnregisteredApi>(),
        scope.get<RegisteredApi>(),
        scope.get<SegmentLogger>(),
        scope.get<EmbraceLogger>(),
        scope.get<FirebaseLogger>()
    )
}
