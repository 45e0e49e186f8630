/*
 * Builds the Gson used for API payloads. Null fields are written out, Java field names map to
 * lower-case underscore JSON names, and custom deserializers handle disks, lists, common
 * responses, log lines, the foreground app and search results.
 */
package fr.evlevel.android.fbxosapi.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.evlevel.android.fbxosapi.api.entity.CommonResponse;
import fr.evlevel.android.fbxosapi.api.entity.DownloadLogLine;
import fr.evlevel.android.fbxosapi.api.entity.MetaSearchResult;
import fr.evlevel.android.fbxosapi.api.entity.PlayerStatus;
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk;
import fr.evlevel.android.fbxosapi.core.parsing.ArrayListDeserializer;
import fr.evlevel.android.fbxosapi.core.parsing.CommonResponseDeserializer;

import java.util.List;

import javax.inject.Provider;

public final class GsonModule_ProvideGsonFactory implements Provider<Gson> {
  public final GsonModule module;

  public GsonModule_ProvideGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public final Gson get() {
    module.getClass();
    GsonBuilder builder = new GsonBuilder();
    // Without this, null fields would be left out of serialized JSON instead of written as null.
    builder.serializeNulls();
    // Example: a field named someFieldName reads and writes the JSON key some_field_name.
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    builder.registerTypeAdapter(StorageDisk.class, new StorageDisk.Deserializer());
    builder.registerTypeAdapter(List.class, new ArrayListDeserializer());
    builder.registerTypeAdapter(CommonResponse.class, new CommonResponseDeserializer());
    // The TypeToken subclass captures a full generic type, so this deserializer matches only that
    // parameterized type, which a plain Class cannot express.
    builder.registerTypeAdapter(new DownloadLogLineListType().getType(), new DownloadLogLine.Deserializer());
    builder.registerTypeAdapter(PlayerStatus.ForegroundApp.class, new PlayerStatus.ForegroundApp.Deserializer());
    builder.registerTypeAdapter(MetaSearchResult.class, new MetaSearchResult.Deserializer());
    // A new Gson is built on every get() unless the caller caches it.
    return builder.create();
  }
}
