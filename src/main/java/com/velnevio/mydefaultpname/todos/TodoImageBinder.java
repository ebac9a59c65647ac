package com.velnevio.mydefaultpname.todos;

import com.velnevio.accesscba.R;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class TodoImageBinder implements ViewBinder {
  private final ImageLoadingListener grayPlaceholder;
  private final ImageLoadingListener greenPlaceholder;
  private final ImageManager imageLoader;
  private final ImageOptions imageOptions;

  @Override
  public void bind(Object target, View view, int index) {
    TodoData todo = (TodoData) target;
    ImageView todoLogo = (ImageView) view;
    if (todo.isClosed()) {
      // Both branches pass one drawable reference; only the listener differs, so a status-specific
      // image would need a change in each branch.
      imageLoader.displayWithOptionsAndListener(todoLogo, "drawable://" + R.drawable.todo_logo, imageOptions, grayPlaceholder);
    } else {
      imageLoader.displayWithOptionsAndListener(todoLogo, "drawable://" + R.drawable.todo_logo, imageOptions, greenPlaceholder);
    }
  }

  @Override
  public void bound(View view) {
    // no-op
  }

  TodoImageBinder(ImageManager loader, ImageOptions options) {
    this.imageLoader = loader;
    this.imageOptions = options;
    // Listeners are built once per binder and reused across every bound row.
    this.grayPlaceholder = new ColorFilterListener(Color.GRAY);
    this.greenPlaceholder = new ColorFilterListener(Color.GREEN);
  }
}
