/*
 * Lists the scopes of a repository analysis with codes 0 to 2 in value. __UNDEFINED is the default
 * that the action field of CoWRepositoryAnalysisRequest starts with.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(215) public enum CoWRepositoryAnalysisAction implements Serializable {
   unknown(0), failedRepositories(1), specificRepository(2), __UNDEFINED(464378545);
   public final int value;
   private CoWRepositoryAnalysisAction(int v){value=v;}
   }
