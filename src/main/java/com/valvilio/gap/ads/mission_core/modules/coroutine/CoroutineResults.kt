package com.valvilio.gap.ads.mission_core.modules.coroutine

/** Failure result of a token renewal run (AuthManager.renewToken). */
object CoroutineResults

/** Success result of a token renewal run (AuthManager.renewToken). */
object LoginSuccessResult
