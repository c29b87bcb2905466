package com.raldebex.app.adapter.tv

import com.raldebex.app.customView.DialogLoading

import kotlinx.coroutines.CoroutineScope

internal class AdapterTvTimelineOnBindViewHolderClosure2x1x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.dismiss()
    }
}
