/*
 * Builds Retrofit clients for one server URL whose suspend functions can return Result<T> instead
 * of throwing. client sets a Moshi converter with Kotlin reflection and registers
 * ResultCallAdapterFactory. Retrofit asks that factory for an adapter for Call<Result<T>>; the
 * factory accepts only that shape, reports T as the body type to convert, and wraps each call in
 * ResultCall. ResultCall reports every outcome as a successful Response holding a Result, so the
 * caller receives a Result and no exception is thrown to it.
 */
package com.deque.networking.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Builds Retrofit clients for the server at url, whose suspend functions may return Result<T>.
 */
class DequeRetrofitBuilder(private val url: String) {

    /**
     * Retrofit needs a base URL ending in a slash; adding one keeps a path such as /db, so a
     * relative "health" resolves to /db/health.
     */
    fun <T> client(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
        .create(service)
}

/**
 * Makes `suspend fun ...: Result<T>` work: success with the body for a 2xx answer, failure with
 * HttpException for any other code, failure with the IOException when the server can't be reached.
 */
private class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapters for return types that are not
        // Call<Result<...>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }
}

private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx answer with no body, such as 204, also fails with an HttpException.
            val result = if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(HttpException(response))
            // The Result is sent as a success, so Retrofit's suspend handling hands it back as the
            // return value.
            callback.onResponse(this@ResultCall, Response.success(result))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
        }
    })

    /**
     * Only enqueue wraps outcomes in a Result; synchronous execution is refused.
     */
    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException("ResultCall only runs through enqueue")
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
