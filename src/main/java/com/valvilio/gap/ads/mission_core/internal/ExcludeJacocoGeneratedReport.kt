package com.valvilio.gap.ads.mission_core.internal

/** Marks members left out of the coverage report. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR)
annotation class ExcludeJacocoGeneratedReport
