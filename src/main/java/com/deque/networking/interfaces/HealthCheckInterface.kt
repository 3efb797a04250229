package com.deque.networking.interfaces

import com.deque.networking.models.HealthCheck
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface HealthCheckInterface {
    /**
     * The leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL, so the overload below restores it.
     */
    @GET("/health")
    @Headers("Content-Type: application/json")
    suspend fun getHealthCheck(): Result<HealthCheck>

    /**
     * uses the following deep path to access the desired database
     * @param depth the path between the host and /health, inserted unencoded like so /{depth}/health
     */
    @GET("/{depth}/health")
    @Headers("Content-Type: application/json")
    suspend fun getHealthCheck(@Path("depth", encoded = true) depth: String): Result<HealthCheck>
}
