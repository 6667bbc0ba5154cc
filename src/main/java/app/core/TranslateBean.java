/*
 * Holds an id, English and Chinese text and an isOfficial int; Lombok generates accessors, builder
 * and constructors.
 */
package app.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TranslateBean {
    private Long id;
    private String english;
    private String chinese;
    private int isOfficial;
}
