package fr.evlevel.android.fbxosapi.api.requestdata

/**
 * Base of the TV diffusion filters; each kind of filter adds its own chained criteria.
 */
interface DiffusionFilterCommon
