/*
 * Collects Section objects in a Builder and, on build, validates them into a command that holds a
 * read-only snapshot of the list. The builder starts from a list or a single section, and a null
 * argument gives an empty start. addSection appends without checks, so every rule is enforced in
 * the private constructor when build runs.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Section;

/**
 * Updates sections command.
 */
public final class UpdateSectionsCommand implements Command {

  private final List<Section> sections;

  private UpdateSectionsCommand(Builder builder) throws IllegalArgumentException {
    // An empty list is rejected here as well as a null one. The shown builder constructors never
    // leave the list null, so in practice this catches a builder with nothing added.
    if (builder.sections == null || builder.sections.size() == 0) {
      throw new IllegalArgumentException("Expected sections to not be null.");
    } else {
      for (Section section : builder.sections) {
        if (section == null) {
          throw new IllegalArgumentException("Expected section to not be null.");
        } else if (section.getSectionId() == null || (section.getCourseId() == null
            && section.getData() == null && section.getDays() == null
            && section.getEndDate() == null && section.getStartDate() == null
            && section.getReference() == null && section.getTerm() == null
            && section.getTitle() == null && section.getType() == null)) {
          // A section with an id but all nine other fields null fails here, and so does one with
          // no id. A section with an id and only a title set passes.
          throw new IllegalArgumentException(
              "Expected sectionId and " + "courseId, data, days, endDate, startDate, reference, "
                  + "term, title, or type to not be null.");
        }
      }

      // The builder's list is copied before being wrapped, so later addSection calls on the same
      // builder do not change an already built command.
      sections = Collections.unmodifiableList(new ArrayList<Section>(builder.sections));
    }
  }

  /**
   * Gets sections.
   *
   * @return list of sections
   */
  public List<Section> getSections() {
    return sections;
  }

  /**
   * Update sections command builder.
   */
  public static final class Builder implements Command.Builder {

    private final List<Section> sections;

    /**
     * Instantiates a new Update sections command builder.
     *
     * @param sections list of sections
     */
    public Builder(List<Section> sections) {
      if (sections == null) {
        // A null argument yields an empty list rather than an error, so the problem only surfaces
        // as an IllegalArgumentException at build time if nothing is added.
        this.sections = Collections.synchronizedList(new ArrayList<Section>());
      } else {
        this.sections = Collections.synchronizedList(new ArrayList<Section>(sections));
      }
    }

    /**
     * Instantiates a new Update sections command builder.
     *
     * @param section section
     */
    public Builder(Section section) {
      if (section == null) {
        this.sections = Collections.synchronizedList(new ArrayList<Section>());
      } else {
        this.sections = Collections
            .synchronizedList(new ArrayList<Section>(Arrays.asList(section)));
      }
    }

    /**
     * Add section to list.
     *
     * @param section section
     * @return update sections command builder
     */
    public Builder addSection(Section section) {
      // Null sections are accepted here and only rejected when build validates the list.
      sections.add(section);
      return this;
    }

    @Override
    public UpdateSectionsCommand build() {
      // Each call validates the builder's current list and snapshots it, so the builder can keep
      // growing and be built again.
      return new UpdateSectionsCommand(this);
    }
  }
}
