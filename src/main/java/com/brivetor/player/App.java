/*
 * Builds the app's dependency container when the process starts, and supplies the image loader
 * through ImageLoaderFactory. onCreate creates PlayerDependencies first. It then connects the sync
 * worker's ready and health callbacks and the playlist sync manager's activation callback to that
 * container, launches a StatusRefresher in the container's scope, and registers a lifecycle
 * observer. getContainer fails if it is called before onCreate has assigned the container.
 * newImageLoader does not touch the container: it registers a fetcher factory bound to
 * FetchTarget, memory and disk caches, and one extra value.
 */
package com.brivetor.player;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import unnamed.AppRuntime;
import unnamed.HttpClientSupplier;
import unnamed.ComponentRegistry;
import unnamed.ContainerCallback;
import unnamed.ContainerObserver;
import unnamed.ImageCacheFactory;
import unnamed.ExtraKey;
import unnamed.ExtraValue;
import unnamed.ExtrasBuilder;
import unnamed.FetchTarget;
import unnamed.FetcherFactory;
import unnamed.FunctionReference;
import unnamed.ImageKeys;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderFactory;
import kotlin.reflect.KClass;
import unnamed.Lazy;
import unnamed.NetworkClientFactory;
import unnamed.ListUtils;
import unnamed.PlayerDependencies;
import unnamed.PlaylistSyncManager;
import unnamed.Reflection;
import unnamed.RuntimeHelpers;
import unnamed.ServiceBinding;
import unnamed.StatusRefresher;
import unnamed.SyncWorker;

/**
 * Application entry point. Holds the dependency container, wires its callbacks
 * at startup and supplies the image loader.
 */
public final class App extends Application implements ImageLoaderFactory {
  public static final int $stable = 0;

  /**
   * Null until onCreate assigns it; getContainer is the checked way to read it.
   */
  public PlayerDependencies container;

  @Override
  public final ImageLoader newImageLoader(Context context) {
    ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
    // These are five component lists, but only fetcherFactories receives an entry, so the registry
    // gets four empty lists.
    ArrayList interceptors = new ArrayList<>();
    ArrayList mappers = new ArrayList<>();
    ArrayList keyers = new ArrayList<>();
    ArrayList fetcherFactories = new ArrayList<>();
    ArrayList decoderFactories = new ArrayList<>();
    HttpClientSupplier supplier = new HttpClientSupplier(this, (byte) 4);
    FetcherFactory fetcherFactory = new FetcherFactory(new NetworkClientFactory(supplier, (byte) 11));
    KClass type = Reflection.getOrCreateKotlinClass(FetchTarget.class);
    // The ServiceBinding pairs the network-backed fetcher factory with FetchTarget's Kotlin class
    // obtained just above.
    fetcherFactories.add(new ServiceBinding(fetcherFactory, type, (byte) 9));
    builder.components =
        new ComponentRegistry(
            ListUtils.immutableCopy(interceptors),
            ListUtils.immutableCopy(mappers),
            ListUtils.immutableCopy(keyers),
            ListUtils.immutableCopy(fetcherFactories),
            ListUtils.immutableCopy(decoderFactories));
    // The memory and disk cache factories differ only in their byte argument, and each is handed
    // to the builder wrapped in a Lazy.
    ImageCacheFactory memoryCacheFactory = new ImageCacheFactory(context, (byte) 0);
    builder.memoryCacheLazy = new Lazy(memoryCacheFactory);
    ImageCacheFactory diskCacheFactory = new ImageCacheFactory(context, (byte) 1);
    builder.diskCacheLazy = new Lazy(diskCacheFactory);
    // Stores the value 200 in the builder's extras map under ImageKeys.KEY, so build() sees it.
    ExtraValue value = new ExtraValue(200);
    ExtrasBuilder extras = (ExtrasBuilder) builder.extras;
    ExtraKey key = ImageKeys.KEY;
    extras.map.put(key, value);
    return builder.build();
  }

  public final PlayerDependencies getContainer() {
    PlayerDependencies container = this.container;
    // If throwUninitialized ever returned, `throw null` would raise a NullPointerException, so
    // this method never returns null.
    if (container == null) {
      RuntimeHelpers.throwUninitialized("container");
      throw null;
    }
    return container;
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // The container must be assigned before getContainer runs on the next line, otherwise that
    // call throws.
    this.container = new PlayerDependencies(this);
    PlayerDependencies app = getContainer();

    // Hook the worker and the sync manager up to the container.
    SyncWorker syncWorker = app.syncWorker;
    // The same ContainerCallback class serves both hooks, told apart only by its byte argument: 0
    // here and 1 for activation.
    ContainerCallback onReady = new ContainerCallback(app, (byte) 0);
    syncWorker.setOnReady(onReady);
    PlaylistSyncManager playlistSyncManager;
    // Health lists from the worker go to playlistSyncManager.healthDelivered(List). The assignment
    // inside the argument also captures the manager for use below.
    syncWorker.setOnHealth(
        new FunctionReference(
            1,
            playlistSyncManager = app.playlistSyncManager,
            PlaylistSyncManager.class,
            "healthDelivered",
            "healthDelivered(Ljava/util/List;)V",
            0,
            (byte) 1));
    ContainerCallback onActivation = new ContainerCallback(app, (byte) 1);
    playlistSyncManager.onActivation = onActivation;

    // Starts the StatusRefresher in the container's scope with null for both optional arguments.
    RuntimeHelpers.launch(app.scope, null, null, new StatusRefresher(app, null, (byte) 2), 3);

    // The observer is added only after all callbacks above are set.
    AppRuntime.INSTANCE.lifecycle.addObserver(new ContainerObserver(app));
  }
}
