/*
 * Declares the operations on stored ContentDataDto records: batch insert, single delete and two
 * full reads in opposite title orders.
 */
package com.dornenix.jazzmusic.modules.downloads;

import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.List;

public interface DownloadsDAO {

    void insertAll(ContentDataDto... users);

    void delete(ContentDataDto user);

    List<ContentDataDto> getAll();

    List<ContentDataDto> getAllDesc();
}
