/*
 * Retry handler that BookingFragment.loadBookMaterials installs after a failed materials request.
 * A click reloads materials into the same Book instance, so choices already made on it are kept.
 */
package cn.dorridor.engoo.fragments.booking;

import android.view.View;

import cn.dorridor.engoo.models.Book;

final class BookRetryClickListener implements View.OnClickListener {
  private final BookingFragment fragment;
  private final Book book;

  private BookRetryClickListener(BookingFragment fragment, Book book) {
    this.fragment = fragment;
    this.book = book;
  }

  public static View.OnClickListener create(BookingFragment fragment, Book book) {
    return new BookRetryClickListener(fragment, book);
  }

  @Override
  public final void onClick(View view) {
    BookingFragment.retryLoadBookMaterials(fragment, book);
  }
}
