package com.garnolor.one.profiling.linear;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.serialization.JsonParamsGraphSerializer;
import com.garnolor.one.profiling.linear.core.common.params.serialization.JsonParamsSerializer;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.core.feature.result.serialization.JsonResultSerializer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import lombok.experimental.UtilityClass;

/**
 * Utility class for serialization/deserialization of common structures in json format.
 */
@UtilityClass
public final class JsonProfilingSerializer {

  /**
   * Serialize all profiling {@code profilingParams} into {@code outputStream} in JSON format.
   *
   * @param profilingParams profiling params
   * @param outputStream output stream
   * @throws IOException ex
   */
  public static void serializeParams(LinearProfilingParams profilingParams, OutputStream outputStream) throws IOException {
    // A new serializer is built per call, so this class holds no state between calls.
    new JsonParamsSerializer().serialize(profilingParams, outputStream);
  }

  /**
   * Initialize {@link LinearProfilingParams} from JSON {@code file}.
   *
   * @param file file
   * @return resulting {@link LinearProfilingParams}
   * @throws IOException ex
   */
  public static LinearProfilingParams deserializeParams(File file) throws IOException {
    // Reads the whole file and builds fresh params; nothing is cached across calls.
    return new JsonParamsSerializer().deserialize(file);
  }

  /**
   * Serialize the underlying graph of all profiling {@code params} into {@code outputStream} in JSON format.
   *
   * @param params profiling params
   * @param outputStream output stream
   * @throws IOException ex
   */
  public static void serializeParamsGraph(LinearProfilingParams params, OutputStream outputStream) throws IOException {
    // Writes the source graph between features rather than the params themselves, so the output
    // differs from serializeParams.
    new JsonParamsGraphSerializer().serialize(params, outputStream);
  }

  /**
   * Serialize {@code results} into {@code outputStream} in JSON format.
   *
   * @param results result
   * @param outputStream output stream
   * @param serializeSources should sources be serialized?
   * @throws IOException ex
   */
  public static void serializeResult(LinearProfilingResults results, OutputStream outputStream, boolean serializeSources) throws IOException {
    // The serializeSources flag is passed through unchanged; the serializer decides what it
    // controls.
    new JsonResultSerializer().serialize(results, outputStream, serializeSources);
  }
}
